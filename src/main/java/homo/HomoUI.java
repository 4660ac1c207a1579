package homo;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Panel with input and output file fields, a choice between Computation and Analysis, and a
 * Process button that runs the chosen one.
 */
public class HomoUI extends JPanel {
  JLabel label;
  JFrame frame;
  JTextField fileName;
  JTextField outputFile;
  public HomoUI(JFrame frame) {
    super(new BorderLayout());
    this.frame = frame;
    //combine all panels to this panel
    JPanel simpleDialogBox = createSimpleDialogBox();
    // The file fields go at the top (North); the radio buttons and the Process button go in the
    // center.
    JPanel upLevelPanel = buildUpLevelPanel();
    System.out.println("passed createSimpleDialogBox");
    simpleDialogBox.setBorder(BorderFactory.createEmptyBorder(20,20,5,20));
    add(upLevelPanel, "North");
    add(simpleDialogBox, "Center");
  }
  private JPanel buildUpLevelPanel() {
      //panel will use a grid layout, one column wide, as many rows as needed
      JPanel pane = new JPanel(new GridLayout(0, 1));
      // The input field may hold several file names separated by whitespace. Computation splits
      // them into separate files, while Analysis passes the whole text to readOneSample as one
      // name.
      this.fileName = new JTextField( 6);      //place text field in top level panel
      this.outputFile = new JTextField(6);
      JLabel inputFileLabel = new JLabel("Input File:", JLabel.LEFT);
      JLabel outputFileLabel = new JLabel("Output File:", JLabel.LEFT);
      pane.add(inputFileLabel);
      pane.add(this.fileName);
      pane.add(outputFileLabel);
      pane.add(this.outputFile);
      inputFileLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return pane;
  }
  
  private JPanel createSimpleDialogBox() {
    final int numButtons = 2;
    final JRadioButton buttons[] = new JRadioButton[numButtons];
    final ButtonGroup group = new ButtonGroup();
    JButton okButton = null;
    buttons[0] = new JRadioButton(
                        "<html><font color=blue>Computation</font></html>");
    buttons[0].setActionCommand("computation");
    
    buttons[1] = new JRadioButton("<html><font color=red>Analysis</font></html>");
    buttons[1].setActionCommand("analysis");
    
    for (int i = 0; i < numButtons; i++) group.add(buttons[i]);
    // Preselecting a button keeps group.getSelection() non-null in the listener, since grouped
    // radio buttons cannot be cleared by clicking.
    buttons[0].setSelected(true);
    okButton = new JButton("Process"); 
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      
        //user action is selection of radio button "computation" or "analysis"
        String action = group.getSelection().getActionCommand();
        //user action is to process the input file name
        if (fileName.getText().equals("")){   
          JOptionPane.showMessageDialog(null, "Please enter input file!");
        }
        else if (outputFile.getText().equals("")){   
          JOptionPane.showMessageDialog(null, "Please enter output file!");
        } else{
          //parse the filename, store it in array
          Object[] args = getList(fileName.getText());
          String inputStr;
         
             if (action == "computation")
             {
                //create a Samples object mySamples
                Samples mySamples = new Samples();
        
                try{
                // read all samples
                 mySamples.readAllHSamples(args);
                 //calculate threshold
                 mySamples.computeThreshold(outputFile.getText().trim());
                 JOptionPane.showMessageDialog(frame, "Computed Threshold = " + mySamples.getThreshold());
                }catch(IOException | NumberFormatException iox){
                    iox.printStackTrace();
                    JOptionPane.showMessageDialog(frame, "Error: " + iox.getMessage());
                }
             }
             else
             {
                 // get threshold
                    inputStr = JOptionPane.showInputDialog(null,
                    "Enter Threshold:",
                    "Dialog for Input",
                    JOptionPane.WARNING_MESSAGE);
                 // Cancel leaves the output file untouched.
                 if (inputStr == null) return;
                    //create a Samples object mySamples
                 Samples mySamples = new Samples();
                 PrintWriter fout = null;
                 try{
                    //read threshold and set TRACETHRESHOLD, before the output file is truncated
                    mySamples.setThreshold(Double.parseDouble(inputStr));
                    // FileWriter with only a name truncates any existing file.
                    fout = new PrintWriter(new BufferedWriter(new FileWriter(outputFile.getText().trim())));
                    mySamples.readOneSample(fileName.getText(), fout);
                    //write the generated result to file specified. That is why a fout is needed.
                    mySamples.processAllSamples(fout);
                    //display "Analysis Complete" 
                    JOptionPane.showMessageDialog(null,"Analysis Complete");   
                 }catch(IOException | NumberFormatException iox){
                    iox.printStackTrace();
                    JOptionPane.showMessageDialog(frame, "Error: " + iox.getMessage());
                 }finally{
                   // Closing flushes the BufferedWriter; without it, buffered report lines may
                   // never reach the file.
                   if (fout!=null) fout.close();
                 }
                 
             }
        }
      }
    });
    System.out.println("calling createPane");
    return createPane(buttons, okButton);
  }
  
  /**
   * Splits on the default StringTokenizer delimiters (space, tab, newline, carriage return, form
   * feed). Blank input gives an empty array.
   */
  private Object[] getList(String input){
    StringTokenizer st = new StringTokenizer(input);
    //split into arrays
    ArrayList ls = new ArrayList();
    while(st.hasMoreTokens()) ls.add(st.nextToken());
    return (ls.toArray());
  }
  
  /**
   * Stacks the radio buttons vertically above the Process button.
   */
  private JPanel createPane(JRadioButton buttons[], JButton okButton) {
    int numChoices = buttons.length;
    JPanel box = new JPanel();
    
    box.setLayout(new BoxLayout(box, BoxLayout.PAGE_AXIS ));
    for (int i = 0; i < numChoices; i++) {
      box.add(buttons[i]);
    }
    JPanel pane = new JPanel(new BorderLayout());
    
    pane.add(box, BorderLayout.NORTH);
    pane.add(okButton, BorderLayout.SOUTH);
    System.out.println("returning pane");
    return pane;
  }
  /**
   * Create the GUI and show it.  For thread safety,
   * this method should be invoked from the
   * event-dispatching thread.
   */
  private static void createAndShowGUI() {
    // These settings only affect frames and dialogs created afterwards, so they must come before
    // new JFrame.
    JFrame.setDefaultLookAndFeelDecorated(true);
    JDialog.setDefaultLookAndFeelDecorated(true);

    //Create and set up the window.
    JFrame frame = new JFrame("VoteDialog");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    
    //Set up the content pane.
    Container contentPane = frame.getContentPane();
    contentPane.setLayout(new GridLayout(1,1));
    contentPane.add(new HomoUI(frame));
    
    
    //Display the window.
    frame.pack();
    frame.setVisible(true);
  }
  
  public static void main(String[] args) {
    //Schedule a job for the event-dispatching thread:
    //creating and showing this application's GUI.
    javax.swing.SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        createAndShowGUI();
      }
    });
  }
}
