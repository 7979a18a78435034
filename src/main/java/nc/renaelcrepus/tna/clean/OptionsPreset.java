/*
 * Preset that passes fixed constructor arguments to Condition2: six strings decoded by XorDecoder,
 * then null as the last argument.
 */
package nc.renaelcrepus.tna.clean;

public final class OptionsPreset extends Condition2 {

    public OptionsPreset() {
        super(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}), null);
    }

}
