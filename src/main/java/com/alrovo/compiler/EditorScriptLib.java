/*
 * Exposes an insertCode function to the gscript interpreter that inserts script-supplied text at
 * the caret of a named text box in the app's form, then asks the UI handler to reformat the file.
 */
package com.alrovo.compiler;

import java.util.ArrayList;

import org.mini.gui.GObject;
import org.mini.gui.GTextBox;
import org.mini.gui.GToolkit;
import org.mini.gui.gscript.DataType;
import org.mini.gui.gscript.Interpreter;
import org.mini.gui.gscript.Lib;

public class EditorScriptLib extends Lib {
    
    MiniCompilerApp app;
    
    public EditorScriptLib(MiniCompilerApp app) {
        this.app = app;
        methodNames.put("insertCode".toLowerCase(), this::insertCode);
    }
    
    public DataType insertCode(ArrayList<DataType> para) {
        
        // The component name is popped from the back first, then the code.
        String component = Interpreter.popBackStr(para);
        String code = Interpreter.popBackStr(para);
        
        code = code.replace("\\n", "\n");//turn escaped "\n" sequences into real line breaks
        
        GObject go = GToolkit.getComponent(app.getForm(), component);
        // Any other or missing component leaves the form unchanged.
        if (go instanceof GTextBox) {
            GTextBox tb = (GTextBox) go;
            tb.insertTextAtCaret(code);
            app.getHandler().formatFile();
        }
        
        return null;
    }
}
