// Stand-in for AndEngine (no renderer): fill the whole view (the camera is stretched to it).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
