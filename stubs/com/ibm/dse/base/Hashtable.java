/*
 * Stand-in for the framework's hashtable (com.ibm.dse.base.Hashtable), a
 * java.util.Hashtable; formats return their formatted values in one.
 */
package com.ibm.dse.base;

public class Hashtable extends java.util.Hashtable
{
}
