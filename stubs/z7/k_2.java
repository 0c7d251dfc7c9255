// Stand-in for the yodo1 MAS SDK's value of the US privacy string (the SDK is not served by a registry).
package z7;

public final class k_2 {
}
