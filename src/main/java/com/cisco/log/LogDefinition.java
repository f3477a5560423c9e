package com.cisco.log;

/**
 * One entry of a log catalog.
 */
public class LogDefinition {
}
