/*
 * Five named positions with no behaviour; their declaration order fixes each ordinal().
 */
package com.seltevex;

public enum Direction {
    EAST, CENTER, WEST, SOUTH, NONE
}
