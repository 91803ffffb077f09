/*
 * Empty abstract class that declares no members or behavior.
 */
package com.fenbeza.coreapp.rm.slot;

public abstract class SlotElement {}
