/*
 * Runs a loop on its own thread that, each time activarparada is set, waits retraso seconds,
 * disposes the dialog if one is given, counts the event in contador and clears the flag; setting
 * fin ends the loop.
 */
package tlcl.utilidades;

import javax.swing.JDialog;

/**
 * Clase que consiste en un retardo para que el load/replace se haga con retardo
 */
public class TLCLRetardoParaLoadReplace extends Thread{

public int contador = 0;
public volatile boolean fin = false;
public int retraso = 1;
public volatile boolean activarparada = false;
public JDialog pantalla = null;	

public TLCLRetardoParaLoadReplace (){
	super();
}

public TLCLRetardoParaLoadReplace (int retardo){
	super();
	retraso = retardo;
}

public TLCLRetardoParaLoadReplace (int retardo, JDialog pant){
	super();
	retraso = retardo;
	pantalla = pant;
}

public TLCLRetardoParaLoadReplace(Runnable target) {
	super(target);
}

public TLCLRetardoParaLoadReplace(Runnable target, String name) {
	super(target, name);
}

public TLCLRetardoParaLoadReplace(String name) {
	super(name);
}

public TLCLRetardoParaLoadReplace(ThreadGroup group, Runnable target) {
	super(group, target);
}

public TLCLRetardoParaLoadReplace(ThreadGroup group, Runnable target, String name) {
	super(group, target, name);
}

public TLCLRetardoParaLoadReplace(ThreadGroup group, String name) {
	super(group, name);
}

/**
 * The loop checks the flags with no pause between checks; an InterruptedException from sleep, or
 * any other exception, ends the thread silently.
 */
public void run() {
		try{
			while (!fin){
				if (activarparada){
					sleep(1000 * retraso);
					try{
						if (pantalla != null)
							pantalla.dispose();
					}catch (Exception e){};
					contador++;
					activarparada = false;
				}
			}
			
		}catch (Exception e){		
		}
	}
}
