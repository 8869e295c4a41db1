// Stand-in for the OpenVPN engine's config parser (not served here): checks the directives that
// make a connectable OpenVPN config text.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Checks an OpenVPN config: `remote host [port] [proto]`, `port` and `proto`. Comments (# or ;)
 * and inline blocks such as &lt;ca&gt;...&lt;/ca&gt; are skipped; other directives are ignored.
 */
public class ConfigParser {

    /** The config cannot make a profile. */
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private boolean hasRemote;

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        int lineNo = 0;
        while ((line = br.readLine()) != null) {
            lineNo++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String end = "</" + line.substring(1);
                String inner;
                do {
                    inner = br.readLine();
                    lineNo++;
                    if (inner == null) throw new ConfigParseError("Unterminated block " + line);
                } while (!inner.trim().equals(end));
                continue;
            }
            String[] args = line.split("\\s+");
            switch (args[0]) {
                case "remote":
                    if (args.length < 2) throw new ConfigParseError("remote without host, line " + lineNo);
                    if (args.length > 2) checkPort(args[2]);
                    if (args.length > 3) checkProto(args[3]);
                    hasRemote = true;
                    break;
                case "port":
                    if (args.length < 2) throw new ConfigParseError("port without value, line " + lineNo);
                    checkPort(args[1]);
                    break;
                case "proto":
                    if (args.length < 2) throw new ConfigParseError("proto without value, line " + lineNo);
                    checkProto(args[1]);
                    break;
                default:
                    break;
            }
        }
        if (!hasRemote) throw new ConfigParseError("No remote in the config");
    }

    /** The profile of a config with a remote. */
    public VpnProfile convertProfile() throws ConfigParseError {
        if (!hasRemote) throw new ConfigParseError("No remote in the config");
        return new VpnProfile("converted Profile");
    }

    private static void checkPort(String value) throws ConfigParseError {
        try {
            int p = Integer.parseInt(value);
            if (p > 0 && p < 65536) return;
        } catch (NumberFormatException ignored) {
        }
        throw new ConfigParseError("Bad port " + value);
    }

    private static void checkProto(String value) throws ConfigParseError {
        if (value.startsWith("udp") || value.startsWith("tcp")) return;
        throw new ConfigParseError("Unknown proto " + value);
    }
}
