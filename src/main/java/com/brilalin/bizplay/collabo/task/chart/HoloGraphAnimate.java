/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.brilalin.bizplay.collabo.task.chart;

public interface HoloGraphAnimate {
}
