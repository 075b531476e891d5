/*
 * Empty package-private class declaring no fields, constructors or methods.
 */
package com.seltevex;

class Placeholder {
}
