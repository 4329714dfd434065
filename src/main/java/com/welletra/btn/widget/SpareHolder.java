/*
 * Declares an empty package-private class; it carries no state or behaviour.
 */
package com.welletra.btn.widget;

class SpareHolder {
}
