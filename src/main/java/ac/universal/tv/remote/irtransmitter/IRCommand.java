package ac.universal.tv.remote.irtransmitter;

/**
 * Class to hold the IR commmand (frequency and codes)
 */
public class IRCommand{
    private int frequency = 0;
    private int[] codes;

    /**
     * Constructor to create an empty IRCommand object
     */
    public IRCommand(){
    }

    public static IRCommand createIRCommand(int frequency, int[] codes){
        return new IRCommand(frequency,codes);
    }

    /**
     * Constructor to create a IRCommand object
     * @param frequency
     * @param codes
     */
    public IRCommand(int frequency, int[] codes){
        this.frequency = frequency;
        // The array is stored by reference, not copied, so later writes by the caller or through
        // getCodes() change this command.
        this.codes = codes;
    }

    /*
     * Method to get the codes
     */
    public int[] getCodes(){
        return codes;
    }

    /*
     * Method to get the frequency
     */
    public int getFrequency(){
        return frequency;
    }

    /**
     * Method to check if the frequency and codes are set
     * @return true if frequency and codes are set, false otherwise
     */
    public boolean isFrequencyAndCodesSet(){
        // An object from the empty constructor fails this check, since frequency stays 0 and codes
        // stays null.
        if(frequency > 0 && (codes!=null && codes.length!=0)){
            return true;
        }
        return false;
    }
}
