package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap search's DriveStep (com.amap.api.services.route): one leg of a DrivePath, a
 * straight line from one route point to the next (see RouteSearch).
 */
public class DriveStep {
    private final String instruction;
    private final String road;
    private final String action;
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    DriveStep(String instruction, String road, String action, List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.instruction = instruction;
        this.road = road;
        this.action = action;
        this.polyline = polyline;
        this.tmcs = tmcs;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
