// Stand-in of ACProgressLite's constants (no registry serves the library): the flower's spin direction.
package cc.cloudist.acplibrary;

public class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;
}
