// Stand-in for AndEngine (no renderer): how the render view would size itself (type only).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
