package com.lanlalor.transpilerserver.classes;

/***
 This class represents a triplet data container and can be used to promote strong typed of arguments
 as well as return values.
 */
public class Triplet<X, Y, Z>
{
    /**
     Creates an instance of the Triplet with the three provided values.
     @param Item1
     @param Item2
     @param Item3
     */
    public Triplet(X Item1, Y Item2, Z Item3)
    {
        // Each item is assigned once and the fields are final. Null is accepted, and the
        // referenced objects are stored as given, not copied.
        this.Item1 = Item1;
        this.Item2 = Item2;
        this.Item3 = Item3;
    }

    /**
     The first element of the current container. This field is readonly.
     */
    public final X Item1;
    /**
     The second element of the current container. This field is readonly.
     */
    public final Y Item2;
    /**
     The third element of the current container. This field is readonly.
     */
    public final Z Item3;

    /**
     Allows to instantiate the triplet class with its arguments Type inferred.
     @param Item1
     @param Item2
     @param Item3
     @return
     */
    public static <X, Y, Z> Triplet<X, Y, Z> Create(X Item1, Y Item2, Z Item3)
    {
        // Same as the constructor, but lets the compiler infer the types. For example, Create(1,
        // "a", true) gives Triplet<Integer, String, Boolean>.
        return new Triplet<X, Y, Z>(Item1, Item2, Item3);
    }



}
