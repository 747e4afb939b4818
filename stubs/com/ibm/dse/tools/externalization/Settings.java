/*
 * Stand-in for the framework tools' settings (com.ibm.dse.tools.externalization.Settings):
 * the same settings tree as com.ibm.dse.base.Settings, which it hands on to.
 */
package com.ibm.dse.tools.externalization;

public class Settings
{
	public static com.ibm.dse.base.Settings getSettings()
	{
		return com.ibm.dse.base.Settings.getSettings();
	}
}
