/*
 * An empty package-private class with no fields, constructors or methods.
 */
package com.welletra.btn.widget;

class Placeholder {
}
