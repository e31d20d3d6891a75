package ac.universal.tv.remote.irtransmitter;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * Sends a brand's IR commands through the phone's IR emitter.
 */
public class IRTransmitter {
    private final ConsumerIrManager irManager;
    private final GenericIRCodes genericIRCodes;

    public IRTransmitter(Context context, GenericIRCodes genericIRCodes) {
        this.irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        this.genericIRCodes = genericIRCodes;
    }

    public GenericIRCodes getGenericIRCodes() {
        return genericIRCodes;
    }

    /**
     * Transmits the command; a null or empty command sends nothing.
     * @throws NoIREmitterException when the phone has no IR emitter
     */
    public void sendIR(IRCommand command) throws NoIREmitterException {
        if (irManager == null || !irManager.hasIrEmitter()) {
            throw new NoIREmitterException();
        }
        if (command != null && command.isFrequencyAndCodesSet()) {
            irManager.transmit(command.getFrequency(), command.getCodes());
        }
    }

    public static class NoIREmitterException extends Exception {
        public NoIREmitterException() {
            super("This device has no IR emitter");
        }
    }
}
