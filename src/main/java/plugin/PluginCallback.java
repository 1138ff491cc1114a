/*
 * Marker interface that declares no methods.
 */
package plugin;

public interface PluginCallback {
}
