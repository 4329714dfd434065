/*
 * Empty type with no fields or methods; only its type carries information.
 */
package com.welletra.btn.model;

public class CardEvent {
}
