/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welletra.btn.utils;

class Placeholder {
}
