/*
 * Serves one local data file over a plain TCP socket to a client that opens with a matching
 * command and password. The constructor binds the listening port and disables the TCP checkbox.
 * run is meant for a background thread: it accepts a connection, checks the first nine bytes and,
 * on a match, streams the file back. The loop stops after that first connection is handled,
 * whether or not it matched, and then restores the button and checkbox and closes the server.
 * closeSocket can also be called from another thread: it clears isRunning and closes the server,
 * so a blocked accept throws and the loop ends.
 */
package IxraDex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class ExportSocketListener implements Runnable {

    ServerSocket server;
    String pwd = "1234567";
    JButton btnTcp;
    Boolean isRunning = false;
    JCheckBox chkTCP;
    JLabel lblStatus;

    /**
     * pwd is stored as its decimal text, for example 123456 becomes "123456". The header keeps
     * only six characters after the three-letter command, so only a six-digit value can ever
     * match.
     */
    public ExportSocketListener(int pwd, int tcpPort, JButton btn, JCheckBox chkTCP, JLabel lbl) throws IOException {
        this.pwd = String.valueOf(pwd);
        this.btnTcp = btn;
        this.chkTCP = chkTCP;
        this.lblStatus = lbl;

        this.chkTCP.setEnabled(false);
        this.server = new ServerSocket(tcpPort);

        System.out.println("ExportSocketListener:Server:" + server);
    }

    /**
     * run calls this and then calls closeSocket, which calls it again, so it has to be harmless to
     * repeat.
     */
    private void resetObj() {
        chkTCP.setEnabled(true);
        btnTcp.setEnabled(true);
        btnTcp.setText(LF_Class.data_exim_Export_tcp);
    }

    private void printMessage(String errMsg) {
        System.out.println(errMsg);
        lblStatus.setText(errMsg);
    }

    public void closeSocket() {
        isRunning = false;
        if (server != null) {
            try {
                server.close();                
            } catch (IOException ex) {
                System.err.println(ex.getMessage());
            }
        }
        resetObj();
        System.out.println("socket.closeSocket");
    }

    @Override
    public void run() {
        printMessage(LF_Class.data_exim_msg19);
        isRunning = true;
        while (isRunning) {
            try {
                // Blocks until a client connects. If closeSocket closes the server meanwhile,
                // accept throws, and with isRunning already false the loop exits.
                Socket socket = server.accept();
                System.out.println("socket:" + socket);

                InputStream in = socket.getInputStream();

                int b;
                int rc = 0;
                String firstBlock = "";

                String sData = null;
                int status = 0;

                Boolean isOK = false;

                // The first 9 bytes hold a 3-char command followed by the password
                while ((b = in.read()) != -1) {
                    rc++;
                    firstBlock += (char) b;
                    if (rc == 9) {
                        // For the header "get123456", characters 3 to 8 give the password "123456"
                        // and characters 0 to 2 give the command "get".
                        sData = firstBlock.substring(3);
                        if (!sData.equals(pwd)) {
                            printMessage(LF_Class.data_exim_msg06);
                            socket.close();
                        } else {
                            sData = firstBlock.substring(0, 3);
                            // Only the exact lowercase "get" is accepted. status 1 selects the
                            // file transfer below.
                            if (sData.equals("get")) {
                                status = 1;
                                isOK = true;
                            } else {
                                printMessage(LF_Class.data_exim_msg07);
                                socket.close();
                            }
                        }
                        break;
                    } else {
                        if (rc > 9) {
                            printMessage(LF_Class.data_exim_msg08);
                            break;
                        }
                    }
                }

                if (isOK) {

                    System.out.println("socket:ok.");
                    if (status == 1) {
                        // If the file is missing, the client receives no bytes and the connection
                        // simply ends.
                        File oFile = new File(SQLStatic.executionPath + "/data.mysi");
                        if (oFile.exists()) {
                            System.out.println("socket:get:file");
                            FileInputStream ifile = new FileInputStream(oFile);

                            OutputStream out = socket.getOutputStream();

                            byte[] byteArray = new byte[4096];
                            int bytesCount;
                            // read returns -1 at end of file, and the last chunk may be shorter
                            // than 4096, so only bytesCount bytes are written each time.
                            while ((bytesCount = ifile.read(byteArray)) != -1) {
                                out.write(byteArray, 0, bytesCount);
                            }

                            out.flush();
                            out.close();
                            ifile.close();
                            System.out.println("socket:get.end.");
                        }
                    }
                }

                in.close();

                System.out.println("socket:end.");
                // Ends the loop after this connection. Only an IOException thrown above skips this
                // line and lets the loop accept again.
                isRunning = false;
                printMessage(LF_Class.data_exim_msg17);
            } catch (IOException e) {
                System.err.println(e.getMessage());
                printMessage(LF_Class.data_exim_msg16);
            }
        }

        // Runs whichever way the loop ended, and releases the port by closing the server socket.
        resetObj();
        closeSocket();

        System.out.println("socket:run:end");
    }

}
