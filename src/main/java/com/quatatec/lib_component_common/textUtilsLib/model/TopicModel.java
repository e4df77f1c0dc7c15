package com.quatatec.lib_component_common.textUtilsLib.model;

/**
 * The topic a TopicClickableSpan stands for; handed back to the click listener as given.
 */
public class TopicModel {
}
