package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for AMap search's DrivePath (com.amap.api.services.route): a driving route as its steps.
 */
public class DrivePath {
    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
