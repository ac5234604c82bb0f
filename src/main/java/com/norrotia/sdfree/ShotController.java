/*
 * Declares an empty public class with no fields or methods.
 */
package com.norrotia.sdfree;

public class ShotController  {
}
