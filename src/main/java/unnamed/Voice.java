package unnamed;

/**
 * A scheduled event in a Mixer's queue. delay is the number of samples until it comes due.
 */
public abstract class Voice extends Node {

    /**
     * Counts samples; a voice with delay 3 first changes the output at sample 3.
     */
    int delay;

    /**
     * Called when the voice comes due. Returns the samples until it is due again, or a negative
     * value to end it.
     */
    protected abstract int update(Mixer mixer);

    /**
     * Called once the mixer has unlinked the voice.
     */
    protected abstract void finish();
}
