import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class LayoutPractice extends JFrame {
    private static final int PANEL_SIZE = 400; // PANEL_SIZE = WIDTH = HEIGHT
    private static final int NUM_SHAPES = 10;

    private enum ShapeChoice { CIRCLE, RECTANGLE, ROUND_RECTANGLE }
    private int buttonCount = 0; // Initial count
    private ShapeChoice shape = ShapeChoice.CIRCLE; // Use enum for readability

    public LayoutPractice() {
        super("Layout Practice");

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Canvas panel anonymous class
        JPanel drawPanel = new JPanel() {
            @Override
            public void paintComponent(Graphics graphics) {
                // This clears the panel to the black background first, so shapes from an earlier,
                // larger size or a different shape choice do not remain.
                super.paintComponent(graphics); // Calling super's paintComponent

                int width = this.getWidth();
                int height = this.getHeight();
                int centerX = width / 2;
                int centerY = height / 2;
                // With the 400-pixel preferred size, centerX is 200 and stepX is (int)(0.9 * 200 /
                // 10) = 18. The outermost shape then reaches 180 pixels from the center, which
                // leaves a 20-pixel black margin on each side. The cast truncates, so on small
                // panels the steps shrink unevenly and can reach 0.
                int stepX = (int) (0.9 * centerX / NUM_SHAPES); // Minus margin
                int stepY = (int) (0.9 * centerY / NUM_SHAPES);

                // Draw NUM_SHAPE number of concentric circles (shapes)
                for (int index = NUM_SHAPES; index > 0; index--) {
                    // Set color red or yellow
                    graphics.setColor(index % 2 == 0 ? Color.RED : Color.YELLOW);

                    // Shapes are painted from largest (index 10) to smallest, so each smaller one
                    // lands on top. Reversing the loop would let the largest shape cover all the
                    // others. Even indices are red, so the outermost shape is red.
                    int offsetX = index * stepX;
                    int offsetY = index * stepY;
                    int x = centerX - offsetX;
                    int y = centerY - offsetY;
                    int w = 2 * offsetX;
                    int h = 2 * offsetY;
                    // Draw one of the shape
                    switch (shape) {
                        case RECTANGLE:
                            graphics.fillRect(x, y, w, h);
                            break;
                        case ROUND_RECTANGLE:
                            // The corner arcs scale with the panel rather than the shape, e.g. 400
                            // / 15 = 26 pixels, so they are the same for every ring.
                            graphics.fillRoundRect(x, y, w, h, width / 15, height / 15);
                            break;
                        // CIRCLE falls through to here, as would any future choice without its own
                        // case.
                        default:
                            graphics.fillOval(x, y, w, h); // Draw an oval (circle)
                            break;
                    }
                }
            }
        };
        // Set prefer size and background color to draw panel
        drawPanel.setPreferredSize(new Dimension(PANEL_SIZE, PANEL_SIZE));
        drawPanel.setBackground(Color.BLACK);

        // Create label and button
        JLabel countLabel = new JLabel("Button clicks = " + buttonCount);
        JButton button = new JButton("Click me for a dialog");
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                buttonCount++;
                String message = "You have clicked " + buttonCount + " times.";
                String title = "Button Count";
                // The label is updated before the modal dialog blocks this handler, so it already
                // shows the new count while the dialog is open.
                countLabel.setText("Button clicks = " + buttonCount);
                JOptionPane.showMessageDialog(LayoutPractice.this, message, title,
                        JOptionPane.INFORMATION_MESSAGE);
            }
        });

        // Create shape panel
        JPanel shapePanel = new JPanel();
        shapePanel.setLayout(new BoxLayout(shapePanel, BoxLayout.PAGE_AXIS)); // Page axis
        shapePanel.setBorder(BorderFactory.createTitledBorder("Select Shape"));
        // The group lets only one shape be selected at a time.
        ButtonGroup group = new ButtonGroup(); // Make doesn't select both same time

        // Add radio button iterating each shape option
        for (ShapeChoice choice : ShapeChoice.values()) {
            // Shape name handling: CIRCLE -> RECTANGLE -> ROUND_RECTANGLE
            // -> "circle" -> "rectangle" -> "round rectangle"
            String buttonName = choice.toString().toLowerCase().replace("_", " ");

            JRadioButton radioButton = new JRadioButton(buttonName);
            shapePanel.add(radioButton); // Add button in panel
            group.add(radioButton); // Add button in group

            // Select the initial shape
            if (choice.equals(shape)) radioButton.setSelected(true);

            // Add lambda function implementing actionPerformed
            radioButton.addActionListener(event -> {
                // paintComponent reads this field, so an explicit repaint is needed for the change
                // to appear.
                shape = choice;
                drawPanel.repaint();
            });
        }

        // Create control panel
        JPanel controlsPanel = new JPanel();
        controlsPanel.setLayout(new BoxLayout(controlsPanel, BoxLayout.PAGE_AXIS));
        controlsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10 ,10)); // Margin 10
        controlsPanel.add(countLabel);
        // The glue above and below shares the spare height, which keeps the button vertically
        // centered between the label and the shape panel.
        controlsPanel.add(Box.createVerticalGlue()); // Place button to the middle
        controlsPanel.add(button);
        controlsPanel.add(Box.createVerticalGlue());
        controlsPanel.add(shapePanel);

        // Add drawPanel and controlsPanel to frame
        this.getContentPane().add(drawPanel, BorderLayout.CENTER);
        this.getContentPane().add(controlsPanel, BorderLayout.LINE_END);
        // This sizes the frame from the drawing panel's 400 by 400 preferred size plus the
        // controls.
        pack(); // Size frame to fit its contents
    }

    public static void main(String[] args) {
        // The frame is built on the event dispatch thread because Swing components are not
        // thread-safe.
        SwingUtilities.invokeLater(new Runnable() { // Create and show frame on the event dispatch thread
            @Override
            public void run() {
                new LayoutPractice().setVisible(true);
            }
        });
    }
}
