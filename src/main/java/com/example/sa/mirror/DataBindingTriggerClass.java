/*
 * Empty class with no members or behaviour of its own.
 */
package com.example.sa.mirror;

public class DataBindingTriggerClass {}
