/*
 * Interface fields are implicitly static and final, so every implementing class shares these same
 * three instances.
 */
package com.jaldenor.base;

import com.jaldenor.common.Preferences;

import jianjar.tool.ActivityUtils;

public interface Base {
    BaseUtils baseMethods = new BaseUtils();
    Preferences mySharepreferenceUtils = new Preferences();
    ActivityUtils activityUtils = ActivityUtils.getInstance();
}
