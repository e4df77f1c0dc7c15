package com.almefen.applicaton.route.bean;

import java.io.Serializable;

/**
 * Base of the beans the route module passes between screens.
 */
public class BaseRouteBean implements Serializable {
}
