package photogrid.photoeditor.frame.effect.manager;

/** Holder of the effect type an Overlay can carry (Overlay.setEffect). */
public class EffectManager {
    /** An overlay's effect. */
    public static class Effect {
    }
}
