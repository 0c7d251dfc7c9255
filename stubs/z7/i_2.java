// Stand-in for the yodo1 MAS SDK's value of the COPPA setting (the SDK is not served by a registry).
package z7;

public final class i_2 {
}
