// Stand-in for the yodo1 MAS SDK's view holder type (the SDK is not served by a registry): a marker.
package ui;

public interface ViewHolder {
}
