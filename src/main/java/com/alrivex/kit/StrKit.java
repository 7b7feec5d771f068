/*
 * Exposes JFinal's StrKit helpers, such as isBlank, under this package and adds nothing of its
 * own.
 */
package com.alrivex.kit;

public class StrKit extends com.jfinal.kit.StrKit {

}
