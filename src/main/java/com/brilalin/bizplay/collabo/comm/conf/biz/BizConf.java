/*
 * Declares an empty class with no fields or methods.
 */
package com.brilalin.bizplay.collabo.comm.conf.biz;

public class BizConf {
}
