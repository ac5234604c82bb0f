/*
 * Declares a public class that has no fields or methods.
 */
package com.norrotia.sdfree.util;

public class Statistics 
{
}
