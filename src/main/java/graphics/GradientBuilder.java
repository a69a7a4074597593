package graphics;

/** shape.GradientBuilder under the name its callers in this package use. */
public class GradientBuilder extends shape.GradientBuilder {
}
