// Stand-in for Minecraft 1.20.1's PoseStack: a stack of 2D transforms (Java2D) applied to GUI drawing.
package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new AffineTransform());
    }

    /** The transform in use; z is ignored. */
    public AffineTransform transform() {
        return stack.peek();
    }

    public void m_85836_() {
        stack.push(new AffineTransform(stack.peek()));
    }

    public void m_85849_() {
        if (stack.size() > 1) stack.pop();
    }

    public void pushPose() {
        m_85836_();
    }

    public void popPose() {
        m_85849_();
    }

    public void scale(float x, float y, float z) {
        m_85841_(x, y, z);
    }

    public void m_252880_(float x, float y, float z) {
        stack.peek().translate(x, y);
    }

    public void m_85841_(float x, float y, float z) {
        stack.peek().scale(x, y);
    }
}
