/*
 * Constant keys for the plugin prefix and two prefix permissions.
 */
package me.ralvoto.prefix.utils;

public enum ServerData
{
	PLUGIN_PREFIX, GIVE_PREFIX_PERMISSION, ADD_PREFIX_PERMISSION;
}
