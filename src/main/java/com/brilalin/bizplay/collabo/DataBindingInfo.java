/*
 * Empty class whose only role is carrying the data binding build-info annotation.
 */
package com.brilalin.bizplay.collabo;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
