package com.amap.api.services.route;

/**
 * Stand-in for AMap search's BusRouteResult (com.amap.api.services.route): the app only asks for driving
 * routes, so RouteSearch never answers with one of these; the listener interface names it.
 */
public class BusRouteResult {
}
