// Stand-in for Minecraft 1.20.1's Options: HUD hiding, camera, GUI scale (0 = auto) and the movement/use keys.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public boolean hideGui;
    public final KeyMapping f_92085_ = new KeyMapping();
    public final KeyMapping f_92086_ = new KeyMapping();
    public final KeyMapping f_92087_ = new KeyMapping();
    public final KeyMapping f_92088_ = new KeyMapping();
    public final KeyMapping f_92089_ = new KeyMapping();
    public final KeyMapping f_92090_ = new KeyMapping();
    public final KeyMapping f_92091_ = new KeyMapping();
    public final KeyMapping keyShift = f_92090_;
    public final KeyMapping keyUse = new KeyMapping();
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<Integer> m_231928_() {
        return guiScale;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    /** Either name of the hide-GUI flag hides the HUD. */
    public boolean isGuiHidden() {
        return f_92062_ || hideGui;
    }
}
