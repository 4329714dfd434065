/*
 * An abstract subclass that adds no members, so it behaves as AvChatStateListener and must itself
 * be subclassed.
 */
package com.welletra.btn.model;

public abstract class AvChatStateListenerImpl extends AvChatStateListener {

}
