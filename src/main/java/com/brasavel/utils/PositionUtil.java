/*
 * Declares an empty class with no fields or methods.
 */
package com.brasavel.utils;

public class PositionUtil {
}
