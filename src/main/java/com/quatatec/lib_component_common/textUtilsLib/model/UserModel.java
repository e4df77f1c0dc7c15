package com.quatatec.lib_component_common.textUtilsLib.model;

/**
 * The user a UserClickableSpan stands for; handed back to the click listener as given.
 */
public class UserModel {
}
