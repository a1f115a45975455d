import java.io.File;
import java.util.Arrays;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

import com.renleno.util.LogUtils;
import com.renleno.util.SpringContainer;

/**
 * Loads example-context.xml through SpringContainer, prints the directory its FileFactoryBean gave,
 * then logs the first argument as a statement whose '?'s are filled by the other arguments.
 */
public class Example {

    public static void main(String[] args) {
        BasicConfigurator.configure();
        SpringContainer container = new SpringContainer(new String[] {"example-context.xml"});
        try {
            File directory = (File) container.getBean("directory");
            System.out.println("Directory: " + directory.getAbsolutePath() + ", exists: " + directory.isDirectory());
            LogUtils.logJdbcStatement(Logger.getLogger(Example.class), args[0],
                    (Object[]) Arrays.copyOfRange(args, 1, args.length));
        } finally {
            container.close();
        }
    }
}
