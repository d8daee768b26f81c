import com.ibm.wbia.TwineBall.Server.TwineBallProperties;

/**
 * Print the TwineBall Properties found for the optional file name argument.
 */
public class ShowProperties {

    /**
     * @param pArgs optional properties file name
     */
    public static void main(String[] pArgs) {
        // When no argument is given, null is passed on to getProperties.
        String lPropertyFileName = pArgs.length > 0 ? pArgs[0] : null;
        new TwineBallProperties().getProperties(lPropertyFileName).list(System.out);
    }
}
