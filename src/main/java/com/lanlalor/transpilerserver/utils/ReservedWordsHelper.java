package com.lanlalor.transpilerserver.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * OpKey name validation:
 * Name cannot be a reserved word like public, class etc.
 */


public class  ReservedWordsHelper
{
    /**
     * Lazily created singleton. The first getInstance call loads both word files.
     */
    private static ReservedWordsHelper ReservedWordHelperInstance = null;

    private TreeSet<String> Reserved_Words ;
    private TreeSet<String> Project_Reserved_Words ;
    private LocalDateTime LastUpdateTime = LocalDateTime.MIN;

    private ReservedWordsHelper() {

        loadReservedWordsFromFile();
    }
    public static ReservedWordsHelper getInstance()
    {
        if (ReservedWordHelperInstance == null)
        {
            ReservedWordHelperInstance = new ReservedWordsHelper();

        }
        return ReservedWordHelperInstance;
    }
    public void  loadReservedWordsFromFile()
    {
        try
        {
            // toHours truncates, so a reload happens only after two full hours. At 1h59m the value
            // is 1, which is not greater than 1. The LocalDateTime.MIN start value makes the first
            // call always load.
            if (Duration.between(LastUpdateTime, LocalDateTime.now()).toHours() > 1)
            {
                Gson gson = new Gson();
                Type reservedWords = new TypeToken<Map<String, TreeSet<String>>>() {}.getType();
                String content = new String(Files.readAllBytes(Utility.getReservedWordsFilePath()));
                Map<String,TreeSet<String>> mapReservedWords = gson.fromJson(content, reservedWords);
                // Both sets compare case-insensitively, so Class and CLASS match class.
                Reserved_Words = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
                Reserved_Words.addAll(mapReservedWords.get("ReservedWords"));
                String projectcontent = new String(Files.readAllBytes(Utility.getProjectReservedWordsFilePath()));
                Map<String,TreeSet<String>> mapProjectReservedWords= gson.fromJson(projectcontent, reservedWords);
                Project_Reserved_Words= new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
                Project_Reserved_Words.addAll(mapProjectReservedWords.get("ProjectReservedWords"));
                // The timestamp is set only after both files are read. If either read throws
                // IOException, the next call tries again. The general word set may already have
                // been replaced by then.
                LastUpdateTime = LocalDateTime.now();
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    /*
    Name cannot be a reserved word like public, class etc.
    Name cannot start with a $, rather a number, NA:: Handled by Regex used
    Name cannot have special character or space, NA::Handled by Regex used
     */
    public final void CheckIfStringAValidOpKeyIdentifier(String stringToBeValidated) throws Exception
    {
        //reload the reserved word dictionary in case new words are added
        loadReservedWordsFromFile();
        IsReservedWord(stringToBeValidated);
        CheckIfStringFollowsRules(stringToBeValidated);
    }
    /**
     * Does not reload. It uses the project words loaded at construction or by the last reload.
     */
    public final void CheckIfStringAValidProjectName(String stringToBeValidated) throws Exception
    {
        IsProjectReservedWord(stringToBeValidated);
        CheckIfStringFollowsProjectRules(stringToBeValidated);
    }
    public final String ConvertStringToValidOpKeyIdentifier(String str) {
        //reload the reserved word dictionary in case new words are added
        loadReservedWordsFromFile();

        String modifiedString = str.trim();

        // Anything other than a letter, digit, underscore or whitespace becomes an underscore, so
        // my-name! becomes my_name_. Spaces are kept.
        modifiedString = modifiedString.replaceAll("[^A-Za-z0-9_\\s]", "_");

        // The reserved check runs before the digit check. class becomes class_, and 1abc becomes
        // _1abc.
        if (Reserved_Words != null && Reserved_Words.contains(modifiedString.toLowerCase().trim()))
        {
            modifiedString = modifiedString + "_";
        }

        if (Pattern.matches("^[0-9].*$", modifiedString))
        modifiedString = "_" + modifiedString;
        return modifiedString;
    }

    /**
     * Returns true or throws. If the words were never loaded, the set is null and every name
     * passes.
     */
    private boolean IsReservedWord(String nameToBeValidated) throws Exception
    {
        if (Reserved_Words != null)
        {
            if (Reserved_Words.contains(nameToBeValidated.toLowerCase().trim()))
            {
                throw(new Exception(String.format("%1$s is a reserverd word like 'public','private','class','int','con','prn' etc.", nameToBeValidated)));
            }
            else
            {
                return true;
            }
        }


        return  true;
    }
    private boolean IsProjectReservedWord(String nameToBeValidated) throws Exception
    {
        if (Project_Reserved_Words != null)
        {
            if (Project_Reserved_Words.contains(nameToBeValidated.toLowerCase().trim()))
            {
                throw(new Exception(String.format("%1$s is a reserverd word like 'con','prn','aux','nul' etc.", nameToBeValidated)));
            }
            else
            {
                return true;
            }
        }

        return  true;
    }

    private void CheckIfStringFollowsRules(String stringtoBeValidated) throws Exception
    {

        // The first character must be a letter or underscore, and the rest may be letters, digits,
        // underscores or whitespace. An empty string fails.
        if (!Pattern.matches("^[A-Za-z_][A-Za-z_\\s0-9]*$", stringtoBeValidated))
        {
            throw (new Exception("Characters other than letters, underscore and space are not allowed and name cannot start with numbers and spaces."));
        }
    }

    //Needs improvement to handle names like 'dfs / fdsfd squ' i.e a name which is valid in OpKey but not in file system
    private void CheckIfStringFollowsProjectRules(String stringtoBeValidated) throws Exception
    {
        // Checked first so that a leading space gets its own message. Trailing spaces are allowed.
        if (stringtoBeValidated.startsWith(" ")){
            throw (new Exception("Project name cannot start with spaces."));

        }
        else if (!Pattern.matches( "^[^\\*|\\/\\\\\\:\"\\?\\<>]+$",stringtoBeValidated))
        {
            throw (new Exception("Special character used in the name of the project is not allowed."));
        }
    }



    /**
     * check if name exists and if true then appends (number) using the count of duplicate_items identified
     */
    private final String getUniqueName(String targetname)
    {
        //temp feince to test duplicate name functionality
        HashSet<String> duplicate_items = new HashSet<String>( Arrays.asList( "newNode", "newNode(1)", "dsadssa", "newNode(3)" ) );

        String newName = targetname;
        int count = 0;
        while (duplicate_items.contains(newName.trim()))
        {
            count++;
            newName = String.format("%1$s (%2$s)", targetname, count);

        }
        return  newName;
    }

    /**
     * Only hyphens, spaces and parentheses are handled, so My-Name (2) becomes My_Name_2.
     */
    public String getLanguageFriendlyName(String name) {
        name = name.replace("-","_");
        name = name.replace(" ","_");
        name = name.replace("(","");
        name = name.replace(")","");

        return name;
    }
}
