package testservers;

import java.io.File;
import java.io.IOException;

/**
 * Installs a Debian package the tests need when its program is missing (as .ci/run does first):
 * apt-get install -y -qq, after an apt-get update when the first try fails.
 */
public final class DebianPackages {
    private DebianPackages() {
    }

    /** Makes sure program (an absolute path) exists, installing pkg if not. */
    public static synchronized void ensure(String program, String pkg) {
        if (new File(program).canExecute()) {
            return;
        }
        if (run("apt-get", "install", "-y", "-qq", pkg) != 0) {
            run("apt-get", "update", "-qq");
            run("apt-get", "install", "-y", "-qq", pkg);
        }
        if (!new File(program).canExecute()) {
            throw new IllegalStateException(program + " is missing and apt-get could not install " + pkg);
        }
    }

    static int run(String... command) {
        try {
            ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD);
            pb.environment().put("DEBIAN_FRONTEND", "noninteractive");
            return pb.start().waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
