package com.lanlalor.transpilerserver.classes;

/**
 * Two-value counterpart of Triplet. The fields are final, but the objects they reference can still
 * change.
 */
public class Tuple<X, Y>
{
    /**
     Creates an instance of the Tuple with the two provided values.
     @param Item1
     @param Item2
     */
    public Tuple(X Item1, Y Item2)
    {
        this.Item1 = Item1;
        this.Item2 = Item2;
    }

    /***
     Allows to instantiate the Tuple class with its arguments Type inferred
     @param Item1
     @param Item2
     @return
     */
    public static <X, Y> Tuple<X, Y> Create(X Item1, Y Item2)
    {
        // Type arguments are inferred, e.g. Create("a", 2) gives Tuple<String, Integer>.
        return new Tuple<X, Y>(Item1, Item2);
    }

    /**
     The first element of the current container. This field is readonly.
     */
    public final X Item1;
    /**
     The second element of the current container. This field is readonly.
     */
    public final Y Item2;



}
