package org.pelrolor.earth.apps.free.values;

import java.util.regex.Pattern;

public class Validator {
    
    /** name@domain.tld */
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");
    
    /**
     * 
     * @param name the typed name
     * @return true when the name holds text
     */
    public static boolean validateName(String name){
        return name.trim().length() > 0;
    }
    
    /**
     * 
     * @param email the typed e-mail
     * @return true when the e-mail has the form name@domain.tld
     */
    public static boolean validateEmail(String email){
        return EMAIL.matcher(email.trim()).matches();
    }
}
